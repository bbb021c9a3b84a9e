/*
 * Animates one ball of the lines board as a scene2d Image. It holds the ball's keyframe regions
 * and a state that picks which of them to show. setState applies the visual side of a state:
 * position, scale, visibility and movement actions. getKeyFrame maps an elapsed time to a frame
 * index for the current state, and the DISAPPEAR run ends by hiding the ball and firing the finish
 * listener once. The setX/setY overrides record a home position that NORMAL, SMALL and JUMP all
 * measure from.
 */
package com.prilatec.game.lines;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.prilatec.game.MyCaro;

import java.util.List;

public class BallAnimation extends Image {

    public float frameDuration; // A normal frame's duration
    public TextureRegion[] keyFrames; // A normal frame's animation keyframe textures
    float period = 0;
    Boolean loop = false;

    public float root;
    public float speed;
    /**
     * Home position, written by every setX/setY call; NORMAL and SMALL snap the ball back here,
     * and JUMP bobs around rootY.
     */
    public float rootX, rootY;
    public float scale = 1f;
    public boolean canScale = true;

    public enum BallState {
        JUMP, NORMAL, DISAPPEAR, SMALL, BIGGER
    }

    public BallState state;
    private int frameLoop = 0;
    public interface IFinishEffectListener{
        public void onFinish();
    }
    /**
     * A one-shot callback: getKeyFrame clears it right after calling it, so it must be set again
     * before each disappear run.
     */
    public IFinishEffectListener listener;

    public void setListener(IFinishEffectListener finish) {
        this.listener = finish;
    }

    /**
     * The first region becomes the initial drawable, so an empty list fails here. Size is the
     * first region's pixel size times scale, e.g. a 40x40 region at scale 1.5 gives a 60x60 actor.
     */
    public BallAnimation(float frameDuration, List<TextureAtlas.AtlasRegion> keyFrames, float scale){
        super(keyFrames.get(0));
        this.frameDuration = frameDuration;
        setKeyFrames(keyFrames);
        setWidth(keyFrames.get(0).getRegionWidth() * scale);
        setHeight(keyFrames.get(0).getRegionHeight() * scale);
        state = BallState.NORMAL;
        rootTime = frameDuration;
    }

    /**
     * Copies the regions into an array so getKeyFrame can index them directly; its length bounds
     * every frame index that method returns.
     */
    public void setKeyFrames(List<TextureAtlas.AtlasRegion> keyFrames) {
        this.keyFrames = new TextureRegion[keyFrames.size()];
        for(int i = 0, len = keyFrames.size(); i < len; i++){
            this.keyFrames[i] = keyFrames.get(i);
        }
    }

    public void setFrameLoof(int frame) {
        frameLoop = frame;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    public float rootTime;

    /**
     * The raw frame number is elapsed time over frameDuration, e.g. 0.13 / 0.04 = 3, which each
     * state then remaps to its own range of the frame array.
     */
    public TextureRegion getKeyFrame(float stateTime, boolean looping){
        int frameNumber = (int) (stateTime / frameDuration);

        if (state == BallState.JUMP) {
            // JUMP cycles through frames 0 to 6; from the seventh frame on it shows frame 0 and
            // moves period back by six frame durations.
            if (frameNumber >= 7) {
                frameNumber = 0;
                period = period + frameDuration - 7 * frameDuration;
            }
        } else if (state == BallState.NORMAL) {
            frameNumber = 0;
        } else if (state == BallState.SMALL) {
            frameNumber = 21;
        } else if (state == BallState.BIGGER) {
        // BIGGER steps backward from frame 21 to 18 (raw 0 gives 21, raw 3 gives 18); at raw 4 it
        // switches to NORMAL and indexes with the raw number on that call.
        if (frameNumber >= 4) {
            state = BallState.NORMAL;
        } else {
            frameNumber = 4 - frameNumber + 17;
        }
        } else if (state == BallState.DISAPPEAR) {
            // DISAPPEAR plays frames 7 to 15 (raw 3 gives 10); at raw 9 it hides the ball, returns
            // to NORMAL and fires the listener at most once.
            if (frameNumber >= 9) {
                state = BallState.NORMAL;
                setVisible(false);
                if (listener != null) {
                    listener.onFinish();
                    listener = null;
                }
            } else {
                frameNumber = 7 + frameNumber;
            }
        }
        // Stored so getCurrentFrame can report the frame shown last without recomputing it.
        currentFrame = frameNumber;
        return keyFrames[frameNumber];
    }

    int currentFrame;
    public TextureRegion getStaticKeyFrame(int index){
        return keyFrames[index];
    }

    public void resetTime(){
        period = 0;
    }

    public void setLoop(Boolean _loop) {
        loop = _loop;
    }

    public boolean running = false;

    /**
     * Takes the actor off its stage, while stopNotRemove below keeps it attached and only hides
     * it.
     */
    public void stop(){
        running = false;
        resetTime();
        remove();
    }

    public void stopNotRemove() {
        running = false;
        setVisible(false);
        resetTime();
    }

    public void start() {
        setVisible(true);
        running = true;
    }

    @Override
    public void setX(float x) {
        super.setX(x);
        rootX = x;
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        rootY = y;
    }

    /**
     * Always makes the ball visible first, except that DISAPPEAR hides it again. It then resets
     * period and marks the ball running.
     */
    public void setState(BallState state) {
        this.state = state;
        setVisible(true);
        switch (state) {
            case NORMAL:
                clearActions();
                setX(rootX);
                setY(rootY);
                setScale(1f);
                break;
            case JUMP:
                MoveToAction move = new MoveToAction();
                // The bob reaches 0.7% of the game height above rootY, then the same distance
                // below it, then returns. One cycle lasts 0.48 s.
                move.setPosition(getX(), rootY + MyCaro.game.height * 0.007f);
                move.setDuration(0.12f);
                MoveToAction move1 = new MoveToAction();
                move1.setPosition(getX(), rootY - MyCaro.game.height * 0.007f);
                move1.setDuration(0.24f);
                MoveToAction move2 = new MoveToAction();
                move2.setPosition(getX(), rootY);
                move2.setDuration(0.12f);
                SequenceAction action = new SequenceAction(move, move1, move2);
                RepeatAction repeat = new RepeatAction();
                // A count of -1 is the scene2d forever value, so the bob runs until NORMAL or
                // SMALL clears the actions.
                repeat.setCount(-1);
                repeat.setAction(action);
                addAction(repeat);
                break;
            case DISAPPEAR:
                // This shorter frame time stays in force after DISAPPEAR, and it also changes the
                // timing of any later state.
                frameDuration = 0.04f;
                setVisible(false);
                break;
            case BIGGER:
                ScaleToAction action1 = new ScaleToAction();
                action1.setScale(1f);
                action1.setDuration(0.035f);
                addAction(action1);
                // The state is overwritten right away, so getKeyFrame takes the NORMAL branch
                // while the scale action runs.
                state = BallState.NORMAL;
                break;
            case SMALL:
                clearActions();
                setX(rootX);
                setY(rootY);
                // SMALL shows the ball at 40% size on its home cell, and getKeyFrame fixes it on
                // frame 21.
                setScale(0.4f);
                break;
        }
        resetTime();
        running = true;
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

}
