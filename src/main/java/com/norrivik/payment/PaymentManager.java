package com.norrivik.payment;

import com.norrivik.engine.DatabaseHelper;
import com.norrivik.payment.interfaces.IRequestBuilder;
import com.norrivik.payment.interfaces.IResponse;
import com.norrivik.payment.interfaces.ISystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the payment systems and stores their purchases as transactions in the engine's database.
 */
public class PaymentManager
{
    private static PaymentManager instance;

    private final List<ISystem> systems = new ArrayList<ISystem>();
    private DatabaseHelper database;

    public static synchronized PaymentManager getInstance()
    {
        if (instance == null)
            instance = new PaymentManager();
        return instance;
    }

    /** PaymentExpansion hands in the database and the systems of the running application. */
    void init(DatabaseHelper database, ISystem... systems)
    {
        this.database = database;
        this.systems.clear();
        this.systems.addAll(Arrays.asList(systems));
    }

    List<ISystem> getSystems()
    {
        return systems;
    }

    /**
     * The engine calls this to start a purchase: the payment system's name (ISystem.getName()), then
     * the request's parameters as its builder takes them, each name followed by its value.
     */
    public static void purchase(String systemName, String... params)
    {
        for (ISystem system : getInstance().systems)
            if (system.getName().equals(systemName))
            {
                IRequestBuilder builder = system.getRequestBuilder();
                for (int i = 0; i < params.length; i += 2)
                    builder.set(params[i], params[i + 1]);
                builder.createRequest().run();
            }
    }

    /**
     * Stores a new transaction for the response, gives the response its id and runs it, so that
     * its listener hears of the purchase or the error.
     */
    public void postResponse(IResponse response)
    {
        response.setInternalId(database.saveTransaction(0, new PaymentTransaction()));
        response.run();
    }

    /** The engine has applied the purchase; a transaction names no system, so each one is told. */
    public void purchaseProcessed(PaymentTransaction pt)
    {
        for (ISystem system : systems)
            system.purchaseProcessed(pt);
    }
}
