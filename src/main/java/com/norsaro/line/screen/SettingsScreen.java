/*
 * Settings screen with three horizontally paged panels, a sliding title and page dots. The panels
 * hold audio and tutorial options, ad removal with purchase restore, and about. The constructor
 * builds the stage, the pager and the fixed widgets, and show() builds the panels and places
 * everything in a 480 by 800 world. Package-private fields are shared with the helper listeners,
 * timer tasks and actions that animate them. Purchase results arrive through the PurchaseListener
 * methods, which clear busy and schedule those tasks. render() advances both the stage actions and
 * the game's tween manager each frame.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.norsaro.line.LineGame;
import com.norsaro.line.billing.PurchaseListener;
import com.norsaro.line.manager.AppContext;
import com.norsaro.line.manager.GameSettings;
import com.norsaro.line.manager.MusicTrack;
import com.norsaro.line.ui.PagedScrollPane;

import java.util.concurrent.atomic.AtomicBoolean;

public class SettingsScreen extends BaseScreen
    implements PurchaseListener
{
    /**
     * These fields are package-private because PageListener, the result tasks and their actions
     * reach into them. The panel widgets stay null until show() builds the panels.
     */
    ImageButton restoreButton;

    Label removingLabel;

    Label restoringLabel;

    Table foreverTable;

    final Label title;

    Table loveTable;

    Image loveIcon;

    private final PagedScrollPane pager;

    final Image[] indicators;

    private ImageButton backButton;

    /**
     * One-based page number that follows the pager order. It starts at 1 because the settings
     * panel is added first and the active dot starts on the first indicator.
     */
    int currentPage = 1;

    /**
     * Reused scratch layout. PageListener measures title widths with it, so each width must be
     * copied out before the next setText.
     */
    GlyphLayout layout;

    final Image activeIndicator;

    /**
     * Cleared by both purchase result callbacks, and checked by SettingsStage before leaving on
     * the back key.
     */
    AtomicBoolean busy = new AtomicBoolean(false);

    public SettingsScreen(LineGame game)
    {
        super(game, MusicTrack.MusicGame);

        // Stretch scaling maps the fixed 480 by 800 world onto any window, so every position in
        // this class is in those units; for example, 240 is the horizontal centre.
        stage = new SettingsStage(this,
                new ScalingViewport(Scaling.stretch, 480, 800, new OrthographicCamera(480, 800)),
                game.getBatch(), game);

        layout = new GlyphLayout();

        title = new Label("设置", AppContext.getInstance().getSkin(), "h2");

        pager = new PagedScrollPane();
        pager.setFlingTime(0.1f);
        pager.setPageSpacing(50);
        // Disables only vertical scrolling, leaving horizontal paging.
        pager.setScrollingDisabled(false, true);
        pager.setPageSelectionListener(new PageListener(this));

        // One inactive dot per page. PageListener moves activeIndicator to indicators[page - 1],
        // so page numbers must stay within 1 to 3.
        indicators = new Image[] {
                new Image(AppContext.getInstance().getSkin().getDrawable("line-slider-indicator-inactive")),
                new Image(AppContext.getInstance().getSkin().getDrawable("line-slider-indicator-inactive")),
                new Image(AppContext.getInstance().getSkin().getDrawable("line-slider-indicator-inactive"))
        };

        activeIndicator = new Image(AppContext.getInstance().getSkin().getDrawable("line-slider-indicator-active"));

        backButton = new ImageButton(AppContext.getInstance().getSkin().getDrawable("back_icon"), AppContext
                .getInstance().getSkin().getDrawable("back_icon_pressed"));
        backButton.addListener(new BackButtonListener(this, game));

        game.getInputs().addListener(this);
    }

    /**
     * Builds page 1, a two-column grid of labelled toggles for music, sound and vibration, plus
     * the tutorial reset button.
     */
    private Table buildSettingsPanel()
    {
        Skin skin = AppContext.getInstance().getSkin();

        Label musicLabel = new Label("音乐", skin);
        CheckBox musicToggle = new CheckBox(null, skin);
        // Each toggle is set from GameSettings before its listener is attached, so applying the
        // stored state here never reaches the listener.
        musicToggle.setChecked(GameSettings.getInstance().isMusicEnabled());
        musicToggle.addListener(new MusicToggleListener(this, musicToggle));

        Label soundLabel = new Label("音效", skin);
        CheckBox soundToggle = new CheckBox(null, skin);
        soundToggle.setChecked(GameSettings.getInstance().isSoundEnabled());
        soundToggle.addListener(new SoundToggleListener(this, soundToggle));

        Label vibrationLabel = new Label("震动", skin);
        CheckBox vibrationToggle = new CheckBox(null, skin);
        vibrationToggle.setChecked(GameSettings.getInstance().isVibrationEnabled());
        vibrationToggle.addListener(new VibrationToggleListener(this, vibrationToggle));

        // Stack draws later children on top, so the reset button covers the transparent finish
        // label; both are passed to ResetTutorialListener.
        Stack buttonStack = new Stack();
        TextButton resetTutorialButton = new TextButton("重置教程", skin);
        Label resetTutorialFinishLabel = new Label("完成", skin);
        resetTutorialFinishLabel.addAction(Actions.alpha(0f));
        resetTutorialButton.addListener(new ResetTutorialListener(this, resetTutorialButton,
                resetTutorialFinishLabel));
        buttonStack.add(resetTutorialFinishLabel);
        buttonStack.add(resetTutorialButton);

        Table table = new Table().center();
        table.setDebug(false);
        // Default cell padding is top 0, left 44, bottom 12 and right 44. Only the reset button's
        // row gets an extra 18 above it.
        table.defaults().pad(0, 44, 12, 44);
        table.padTop(100f);
        table.add(musicLabel).expandX().left();
        table.add(musicToggle).size(75f).expandX().right();
        table.row();
        table.add(soundLabel).expandX().left();
        table.add(soundToggle).size(75f).expandX().right();
        table.row();
        table.add(vibrationLabel).expandX().left();
        table.add(vibrationToggle).size(75f).expandX().right();
        table.row().padTop(18f);
        table.add(buttonStack).expandX().left();
        return table;
    }

    /**
     * Builds page 2, a stack that shows either the purchase button, the progress label or the
     * love/sad icon, plus an iOS-only restore row.
     */
    private Table buildRemoveAdsPanel()
    {
        Skin skin = AppContext.getInstance().getSkin();

        Table table = new Table().center();
        table.setDebug(false);
        table.defaults().pad(0, 80, 12, 80);
        table.padTop(200f);

        removingLabel = new Label("Removing...", skin);
        removingLabel.setAlignment(Align.center);
        // removingLabel and loveTable start at alpha 0, so at first only foreverTable is seen.
        // RemoveAdsResultTask later fades between them.
        removingLabel.addAction(Actions.alpha(0f));

        loveTable = new Table();
        loveIcon = new Image(AppContext.getInstance().getSkin().getDrawable("line-love-icon"));
        loveTable.add(loveIcon).size(75f).center();
        loveTable.addAction(Actions.alpha(0f));

        ImageButton removeAdsButton = new ImageButton(skin.getDrawable("line-remove-ads"),
                skin.getDrawable("line-remove-ads_pressed"));

        Label foreverLabel = new Label("永久", skin);
        foreverTable = new Table();
        removeAdsButton.addListener(new RemoveAdsListener(this));
        foreverTable.add(removeAdsButton).size(75).center();
        foreverTable.row();
        foreverTable.add(foreverLabel).center();

        Stack stack = new Stack();

        // The add order sets the layering, with loveTable at the bottom and foreverTable on top.
        stack.add(loveTable);
        stack.add(removingLabel);
        stack.add(foreverTable);

        table.add(stack).expandX().center();

        // If ads were already removed, only the love icon shows, at full opacity.
        if (GameSettings.getInstance().isAdsRemoved())
        {
            foreverTable.setVisible(false);
            removingLabel.setVisible(false);
            loveTable.addAction(Actions.alpha(1f));
        }

        // The label and the button are created on every platform, so showRestoreResult and
        // RestoreFadeTask can update them even where they are never added to the stage.
        restoringLabel = new Label("Restoring...", skin);
        restoringLabel.setStyle(AppContext.getInstance().getSkin().get("default", LabelStyle.class));
        restoringLabel.setAlignment(Align.center);
        restoringLabel.setVisible(false);

        restoreButton = new ImageButton(skin.getDrawable("line-btn-restore-purchases"),
                skin.getDrawable("line-btn-restore-purchases_pressed"));
        restoreButton.addListener(new RestoreListener(this));

        // The restore row is only added on iOS. The label and button share one 320-wide stack cell
        // spanning two columns, so the result can replace the button in place.
        if (Gdx.app.getType() == ApplicationType.iOS)
        {
            table.row();
            Stack restoreStack = new Stack();
            restoreStack.add(restoringLabel);
            restoreStack.add(restoreButton);
            table.add(restoreStack).width(320).colspan(2).center();
        }
        return table;
    }

    /**
     * Builds page 3, the about text image with the web button below it.
     */
    private Table buildAboutPanel()
    {
        Skin skin = AppContext.getInstance().getSkin();

        Table table = new Table().center();
        table.defaults().pad(0, 80, 12, 80);
        table.padTop(100f);

        Image aboutImage = new Image(skin, "line-about-text");
        aboutImage.setScaling(Scaling.fit);

        ImageButton webButton = new ImageButton(skin.getDrawable("line-web-icon"),
                skin.getDrawable("line-web-icon_pressed"));
        webButton.addListener(new WebLinkListener(this));

        table.add(aboutImage).top();
        // The negative top padding pulls the web button 18 units up toward the image.
        table.row().padTop(-18f);
        table.add(webButton).size(49.95f).top().center();
        return table;
    }

    /**
     * Only records the restore state in AppContext; visible feedback comes from showRestoreResult.
     */
    @Override
    public void onRestoreFailed(String reason)
    {
        AppContext.getInstance().setRestoring(false);
    }

    @Override
    public void showRestoreResult(boolean result)
    {
        // Clears busy, then swaps the restore button for the result label in their shared cell.
        busy.set(false);
        restoreButton.setVisible(false);

        if (result)
        {
            restoringLabel.setText("Done");
        }
        else
        {
            restoringLabel.setText("Failed");
        }

        restoringLabel.setVisible(true);
        
        // A zero delay hands the fade to the Timer. RestoreFadeTask then fades the label out and
        // the button back in over one second.
        Timer.schedule(new RestoreFadeTask(this), 0f);
    }

    /**
     * Like onRestoreFailed, only sets the AppContext flag, here to true.
     */
    @Override
    public void onRestoreSucceeded(String status)
    {
        AppContext.getInstance().setRestoring(true);
    }

    @Override
    public void showRemoveAdsResult(boolean success)
    {
        // busy is cleared at once, while the icon animation is deferred to RemoveAdsResultTask
        // through the Timer.
        busy.set(false);
        Timer.schedule(new RemoveAdsResultTask(this, success), 0f);
    }

    @Override
    public void pause()
    {
        
    }

    @Override
    public void render(float delta)
    {
        super.render(delta);
        
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        // Stage actions are stepped before the tweens and both before draw, so each frame shows
        // the state after both updates.
        stage.act(delta);
        
        // advance the running tweens
        game.getTweenManager().update(delta);
        
        stage.draw();
    }

    @Override
    public void resize(int width, int height)
    {
        // Passing true recentres the camera on the 480 by 800 world after each resize.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void resume()
    {
        
    }

    @Override
    public void show()
    {
        // Adds the three panels in page order 1 to 3, matching PageListener's titles, then places
        // the title, the dots and the back button.
        super.show();

        AppContext.getInstance().trackScreen("Settings");

        // The stage becomes the input processor so that SettingsStage.keyDown receives the back
        // key.
        Gdx.input.setInputProcessor(stage);

        Table settingsPanel = buildSettingsPanel();
        pager.addPage(settingsPanel);

        Table removeAdsPanel = buildRemoveAdsPanel();
        pager.addPage(removeAdsPanel);

        Table aboutPanel = buildAboutPanel();
        pager.addPage(aboutPanel);

        pager.setFillParent(true);
        stage.addActor(pager);

        // Centres the title horizontally; a 100-wide title goes to x 190, at y 560.
        title.setPosition(240 - title.getWidth() * 0.5f, 560);
        stage.addActor(title);

        // The dots are 14 wide with a 28 step, giving x 205, 233 and 261 at y 20. activeIndicator
        // starts on the first dot.
        float x = 205;
        float y = 20;
        for (Image image : indicators)
        {
            image.setSize(14f, 14f);
            image.setPosition(x, y);
            x += 28;
            stage.addActor(image);
        }
        activeIndicator.setSize(14f, 14f);
        activeIndicator.setPosition(205, 20);
        stage.addActor(activeIndicator);

        // The back button is added only on iOS, 44 units from the top-left corner: y = 800 - 65 -
        // 44 = 691.
        if (Gdx.app.getType() == ApplicationType.iOS)
        {
            backButton.setSize(65f, 65f);
            backButton.setPosition(44, 800 - backButton.getHeight() - 44);
            stage.addActor(backButton);
        }
    }
}
