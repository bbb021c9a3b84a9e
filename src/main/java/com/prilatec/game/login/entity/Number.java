/*
 * Keeps a tile image (ball) and an icon image together as one numbered piece on a MainLayer. The
 * logical x and y are stored here, and setX and setY shift both actors by the change, so their
 * offsets from each other are kept. setNumber centres the icon at the current x and y, so it
 * should follow positioning, while runAction animates both actors through the game's shared tween
 * manager.
 */
package com.prilatec.game.login.entity;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;
import com.prilatec.game.logic.Constant;
import com.prilatec.game.logic.Point;
import com.prilatec.game.login.MainLayer;

public class Number {

	public GameImage ball, image;
	public float width, height, x, y;
	public boolean isFall = false, visible = true;
	public int id;
	public Point boss;

	public Number() {
		ball = new GameImage(MyCaro.game.chessTexture.title);
		ball.setWidth(Constant.WIDTH_BALL * 1.2f);
		ball.setHeight(Constant.HEIGH_BALL * 1.2f);
		// The ball is 20% larger than a cell, and with y = HEIGH_BALL - 1.2*HEIGH_BALL its top
		// lines up with the cell top; for example, a height of 50 gives a ball 60 high at y = -10,
		// with its top at 50.
		ball.setPosition(0f, (Constant.HEIGH_BALL - ball.getHeight()));
		image = new GameImage(MyCaro.game.chessTexture.icon.get(0));
		width = Constant.WIDTH_BALL;
		height = Constant.HEIGH_BALL;
		image.setWidth(Constant.WIDTH_BALL * 0.7f);
		image.setHeight(Constant.WIDTH_BALL * 0.7f);
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		ball.setVisible(visible);
		image.setVisible(visible);
	}

	public void addToParent(MainLayer layer) {
		layer.addActor(ball);
		layer.addActor(image);
	}

	public void setX(float x) {
		// Moves by the difference from the stored x rather than to an absolute spot; for example,
		// x going from 0 to 100 shifts both actors right by 100.
		float valueX = x - this.x;
		this.x = x;
		ball.setX(ball.getX() + valueX);
		image.setX(image.getX() + valueX);
	}

	public void setY(float y) {
		float valueY = y - this.y;
		this.y = y;
		ball.setY(ball.getY() + valueY);
		image.setY(image.getY() + valueY);
	}

	public void setPosition(float x, float y) {
		setX(x);
		setY(y);
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setNumber(int id) {
		this.id = id;
		image.setDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.icon.get(id)));
		// Both region sizes are ints, so the division truncates and the ratio is below 1 only when
		// height < width; for example, a 40x64 region gives 0, so scaleX is 64/40 = 1.6, while a
		// square region takes the else branch with scale 1.
		if ((MyCaro.game.chessTexture.icon.get(id).getRegionHeight())
				/ (MyCaro.game.chessTexture.icon.get(id).getRegionWidth()) < 1) {
			image.setScaleY(1.0f);
			image.setScaleX(
					(MyCaro.game.chessTexture.icon.get(id).getRegionWidth()) * 1.0f / ((MyCaro.game.chessTexture.icon.get(id).getRegionHeight())));
			} else {
				image.setScaleX(1.0f);
				image.setScaleY(
						(MyCaro.game.chessTexture.icon.get(id).getRegionHeight()) * 1.0f / ((MyCaro.game.chessTexture.icon.get(id).getRegionWidth())));
				}
		image.setPosition((x + Constant.WIDTH_BALL * 0.5f) - image.getRealWidth() * 0.5f,
				(y + Constant.HEIGH_BALL * 0.5f) - image.getRealHeight() * 0.5f);
	}

	public void setSelect(boolean isSelect) {
		
		if (isSelect) {
			ball.setDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.titleSelect));
		} else {
			ball.setDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.title));
		}
	}

	public void runAction(float vx, float vy) {
		// Targets come from the actors' current positions, so the stored x and y are not changed
		// by this move.
		Tween.to(ball, 1, 0.08f * 1000).target(ball.getX() + vx, ball.getY() + vy).start(MyCaro.game.tweenManger);
		Tween.to(image, 1, 0.08f * 1000).target(image.getX() + vx, image.getY() + vy).start(MyCaro.game.tweenManger);
	}
}
