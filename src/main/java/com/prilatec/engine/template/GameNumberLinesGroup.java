package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.List;

/**
 * A number drawn with digit images, left to right.
 */
public class GameNumberLinesGroup {

	/**
	 * digits holds the images of 0 to 9; space is the gap between two digits. The group is as
	 * large as its digits.
	 */
	public static Group convertNum(int num, List<AtlasRegion> digits, float scale, float space) {
		Group group = new Group();
		float x = 0;
		float height = 0;
		for (char c : String.valueOf(num).toCharArray()) {
			AtlasRegion region = digits.get(c - '0');
			GameImage digit = new GameImage(region);
			digit.setSize(region.getRegionWidth() * scale, region.getRegionHeight() * scale);
			digit.setX(x);
			group.addActor(digit);
			x += digit.getWidth() + space;
			height = Math.max(height, digit.getHeight());
		}
		group.setSize(x - space, height);
		return group;
	}
}
