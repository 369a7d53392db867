/*
 * Shows one game: its image, title, version, developer, description, screenshots and platform
 * buttons. The game id comes from the "game_id" intent extra. loadData either redraws a game
 * already kept in game or sends a GameInfoRequest answered by SingleGameCallback. showGame stores
 * the response in game, so onSaveInstanceState can keep it and a recreated activity redraws it
 * without a new request.
 */
package com.telbevio.sdk.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevio.sdk.locale.InflaterFactory;
import com.telbevio.sdk.ui.PendingImageView;
import com.telbevio.sdk.ui.ZeeImageView;

import unnamed.GameInfoRequest;
import unnamed.GamePlatform;
import unnamed.ProductResponse;
import unnamed.RequestManager;
import unnamed.SdkHelper;
import unnamed.SingleGameCallback;
import unnamed.SingleGameClickListener;

/**
 * Экран просмотра информации об игре.
 */
public class SingleGameActivity extends AbstractActivity {

    /**
     * -1 means no id was given. loadData then sends no request, and the screen stays empty unless
     * game is set.
     */
    private int gameId = -1;
    private ProductResponse game;

    private ZeeImageView gameImage;
    private LinearLayout screenshotLayout;
    private TextView titleView, versionView, developerView, textView;
    private LinearLayout platformsLayout;

    @Override
    protected final int getLayoutId() {
        return SdkHelper.getResourceId(this, "layout", "single_game");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("game_id", gameId);
        outState.putSerializable("game", game);
    }

    @Override
    protected final void restoreState(Bundle state) {
        // state is dereferenced without a null check, so this needs a real bundle. A missing
        // "game_id" key reads as 0, not -1.
        gameId = state.getInt("game_id");
        game = (ProductResponse) state.getSerializable("game");
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // The id is read from the intent, and -1 is used when the extra is absent.
        gameId = getIntent().getIntExtra("game_id", -1);
    }

    @Override
    protected final void initTopMenu() {
        super.initTopMenu();
        gameImage = (ZeeImageView) findViewById(SdkHelper.getResourceId(this, "id", "singleGameImage"));
        screenshotLayout = (LinearLayout) findViewById(SdkHelper.getResourceId(this, "id", "singleGameScreenshotLayout"));
        titleView = (TextView) findViewById(SdkHelper.getResourceId(this, "id", "singleGameTitle"));
        versionView = (TextView) findViewById(SdkHelper.getResourceId(this, "id", "singleGameVersion"));
        findViewById(SdkHelper.getResourceId(this, "id", "singleGameUpdated"));
        developerView = (TextView) findViewById(SdkHelper.getResourceId(this, "id", "singleGameDev"));
        textView = (TextView) findViewById(SdkHelper.getResourceId(this, "id", "singleGameText"));
        platformsLayout = (LinearLayout) findViewById(SdkHelper.getResourceId(this, "id", "singleGamePlatforms"));
    }

    @Override
    protected final void loadData() {
        if (game != null) {
            // Данные уже загружены
            showGame(game);
        } else if (gameId != -1) {
            // Попытаться загрузить информацию об игре
            final GameInfoRequest request = new GameInfoRequest(gameId);
            request.addListener(new SingleGameCallback(this));
            RequestManager.getInstance().send(request);
        }
    }

    /**
     * Отобразить информацию, содержащуюся в ответе {@link ProductResponse}.
     *
     * @param game ответ сервера
     */
    public final void showGame(ProductResponse game) {
        // Keeping the response lets onSaveInstanceState store it for recreation.
        this.game = game;
        gameImage.setImgUrl(game.getTitleImage());
        titleView.setText(game.getText());
        versionView.setText(game.getVersion());
        developerView.setText(game.getDiscount().dn);
        textView.setText(game.getDescription());
        // Each screenshot view is added first so the layout gives it default LayoutParams, which
        // are then copied. Reading them before addView could give null.
        for (String pic : game.getScreenshots()) {
            final PendingImageView imageView = new PendingImageView(this, pic);
            screenshotLayout.addView(imageView);
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageView.getLayoutParams());
            // The right and bottom margins are 20 dp converted to pixels. With a density of 2.0,
            // each margin is 40 px.
            final float density = getApplicationContext().getResources().getDisplayMetrics().density;
            params.setMargins(0, 0, Math.round(density * 20), Math.round(density * 20));
            imageView.setLayoutParams(params);
        }
        final LayoutInflater inflater = InflaterFactory.createInflater(this);
        PendingImageView pictureView;
        for (GamePlatform info : game.getPlayers()) {
            // Inflating with platformsLayout as the parent but attachToRoot false gives the button
            // LayoutParams from that parent without adding it. The addView call below does the
            // adding.
            pictureView = (PendingImageView) inflater.inflate(SdkHelper.getResourceId(this, "layout", "platform_button"), platformsLayout, false);
            pictureView.setImgUrl(info.getPictureUrl());
            // The tag carries this platform's game URL. SingleGameClickListener is given only the
            // activity, so data for each button has to travel on the view itself.
            pictureView.setTag(info.getGameUrl());
            pictureView.setOnClickListener(new SingleGameClickListener(this));
            platformsLayout.addView(pictureView);
        }
        platformsLayout.invalidate();
    }

    /**
     * Returns the activity itself as its Context.
     */
    public static Context getActivityContext(SingleGameActivity activity) {
        return activity;
    }

}
