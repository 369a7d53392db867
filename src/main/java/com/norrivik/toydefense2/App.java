/*
 * Application entry point that adds nothing to the engine's own start-up.
 */
package com.norrivik.toydefense2;

import com.norrivik.engine.EngineApp;

public class App extends EngineApp
{

    @Override
    public void onCreate()
    {
        super.onCreate();
    }
}
