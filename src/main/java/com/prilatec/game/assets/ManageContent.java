/*
 * Drives asynchronous asset loading. loadContentGame creates the chess, font and particle texture
 * holders on MyCaro.game, queues their assets and adds each holder to a pending list.
 * updateContent, which must be called repeatedly, pumps each holder's AssetManager and drops a
 * holder once its loads finish. When the list empties, the stored listener fires once.
 */
package com.prilatec.game.assets;

import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;

import java.util.ArrayList;

public class ManageContent {
	public static IOnFinishLoadContent listener;

	public static ArrayList<GameManagerTexture> texture = new ArrayList<GameManagerTexture>();
	
	public static interface IOnFinishLoadContent {
		public void onFinish();
	}

	static int count;

	
	/**
	 * Only the first call, while chessTexture is still null, creates and queues the holders; later
	 * calls just replace the listener.
	 */
	public static void loadContentGame(IOnFinishLoadContent listener) {
		ManageContent.listener = listener;
		if (MyCaro.game.chessTexture == null) {
			MyCaro.game.chessTexture = new CaroTexture();
			MyCaro.game.chessTexture.loadTexture();
			texture.add(MyCaro.game.chessTexture);
			
			MyCaro.game.fontTexture = new FontTexture();
			MyCaro.game.fontTexture.loadTexture();
			texture.add(MyCaro.game.fontTexture);
			MyCaro.game.particleTexture = new ParticleTexture();
			MyCaro.game.particleTexture.loadTexture();
			texture.add(MyCaro.game.particleTexture);
		}
	}
	
	public static void updateContent() {
		try {
			for (int i = 0; i < texture.size(); i++) {
				if (texture.get(i).manager.update()) {
					try {
						texture.get(i).assignContent();
						if (texture.get(i) instanceof FontTexture) {
							FontTexture fontTexture = (FontTexture) texture
									.get(i);
							fontTexture.resignFont();
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					// The holder is removed even if assignment threw, so one failing holder cannot
					// stall completion; i-- keeps the element shifted into slot i from being
					// skipped.
					texture.remove(i);
					i--;
				}

			}
			
			if (texture.size() == 0 && listener != null) {
				listener.onFinish();
				// Clearing the listener keeps onFinish from firing again on later updates while
				// the list stays empty.
				listener = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any other error during the pass shows a warning dialog asking the player to restart
			// the game.
			UtilityGettor.inst().showStringDialog("Cảnh báo", "Zing Play gặp lỗi trong quá trình khởi động, vui lòng khởi chạy lại game nhé!");
		}
		
	}
}
