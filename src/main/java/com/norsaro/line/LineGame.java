/*
 * Starts the game and holds what every screen shares: the sprite batch, the tween manager, the
 * purchase inputs and the platform services passed to the constructor. create() registers the
 * actor accessor, gives the services to AppContext and makes the batch. Only then does it build
 * the loading screen, whose stage takes that batch. Screens reach the shared parts through the
 * getters.
 */
package com.norsaro.line;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.norsaro.line.billing.PurchaseInputs;
import com.norsaro.line.manager.AppContext;
import com.norsaro.line.screen.LoadingScreen;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

/**
 * The game: one shared batch and tween manager for every screen, and the phone's services handed
 * in by the platform's start. It opens on the loading screen.
 */
public class LineGame extends Game {

    private final PlatformServices services;

    private final TweenManager tweenManager = new TweenManager();

    /**
     * Purchase and restore results from the billing host reach every listener registered here.
     */
    private final PurchaseInputs inputs = new PurchaseInputs();

    private SpriteBatch batch;

    public LineGame(PlatformServices services) {
        this.services = services;
    }

    @Override
    public void create() {
        // Tween type 1 on any actor goes through this accessor.
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        // Set before any screen exists, because AppContext's forwarding calls would otherwise meet
        // a null services object.
        AppContext.getInstance().setServices(services);

        batch = new SpriteBatch();
        setScreen(new LoadingScreen(this));
    }

    public SpriteBatch getBatch() {
        return batch;
    }

    public TweenManager getTweenManager() {
        return tweenManager;
    }

    /**
     * Loads queued assets a step at a time when update() is called each frame.
     */
    public AssetManager getUpdater() {
        return AppContext.getInstance().getAssetManager();
    }

    public PurchaseInputs getInputs() {
        return inputs;
    }

    @Override
    public void dispose() {
        super.dispose();
        // super.dispose() hides the current screen first, while the batch is still alive.
        batch.dispose();
    }
}
