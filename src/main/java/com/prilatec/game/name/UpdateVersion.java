/*
 * Fetches a text response from a server on a background thread and sets the game's typeGame from
 * it.
 */
package com.prilatec.game.name;

import com.prilatec.game.MyCaro;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class UpdateVersion {

	public static void getVersion() {
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// The server base comes from the type.server system property, with a built-in
					// default.
					String url1 = System.getProperty("type.server", "http://news.vendor.example") + "/?a=6&id=com.vendor.eggShoot&v=0";
					URL url = new URL(url1);
					StringBuffer response = new StringBuffer();
					try (BufferedReader in = new BufferedReader(
							new InputStreamReader(url.openStream()))) {
						String inputLine;
						while ((inputLine = in.readLine()) != null) {
							response.append(inputLine);
						}
					}
					// Lines are joined without separators, so only a whole response equal to "0"
					// gives typeGame 0 and anything else gives 1; on any exception typeGame is
					// left as it was.
					if (response.toString().compareTo("0") == 0)
						MyCaro.game.typeGame = 0;
					else
						MyCaro.game.typeGame = 1;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		t.start();
	}

}
