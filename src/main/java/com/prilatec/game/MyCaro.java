package com.prilatec.game;

import com.prilatec.game.name.UpdateVersion;

/**
 * The running game, which every part reaches through game.
 */
public class MyCaro extends PortalGame {
	public static MyCaro game;

	public MyCaro() {
		game = this;
	}

	@Override
	public void create() {
		super.create();
		UpdateVersion.getVersion();
	}
}
