/*
 * Checks for a newer app version on a background thread. It fetches a JSON document from the
 * update server and copies need_update, link_update and fake into UserData. Unless content is
 * still loading, it then shows a dialog that opens the store link and ends the activity when the
 * player confirms. Any network or JSON failure is printed and otherwise ignored.
 */
package com.prilatec.game.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.prilatec.engine.template.GameDialog;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONObject;

public class UpdateVersion {
	public static void getVersion()
	{
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				try{
					// The server base comes from the update.server system property, with a default
					// used when it is unset.
					String url = System.getProperty("update.server", "https://updates.example") + "/?a=9&v=2";
					URL obj = new URL(url);
					StringBuffer response = new StringBuffer();
					try (BufferedReader in = new BufferedReader(
					        new InputStreamReader(obj.openStream()))) {
		 
					String inputLine;
		 
				while ((inputLine = in.readLine()) != null) {
					response.append(inputLine);
				}
					}
					//print result
					System.out.println(" "+response.toString());
					
					JSONObject versionInfo = new JSONObject(response.toString());
					UserData.update = versionInfo.getInt("need_update");
					Preferences prefs = Gdx.app.getPreferences("pikachu");
					int countLogin = prefs.getInteger("loginGame", 0);
					// The counter goes 0 to 1, then 1 to 2, and update is forced to 0 on both of
					// those runs. From the third run on, the counter stays at 2 and the server's
					// value is kept.
					if(countLogin < 2)
					{
						countLogin++;
						prefs.putInteger("loginGame", countLogin);
						prefs.flush();
						UserData.update = 0;
					}
					
					UserData.updateLink = versionInfo.getString("link_update");
					UserData.fake = versionInfo.getInt("fake");
					
					// While content is loading no dialog is shown, though the fetched values are
					// already stored in UserData.
					if(MyCaro.game.loadingContent)
					{
					return;	
					}
					
					System.out.println("vao day nao");
					if(UserData.update == 1)
					{
						MyCaro.game.caroScreen.showDialog("Please update new version", GameDialog.OK,
								new GameDialog.ClickListener() {
									
									@Override
									public void onOk() {
										UtilityGettor.inst().openStore(
												UserData.updateLink);
										UtilityGettor.inst().endActivity();
									}
									
									@Override
									public void onCancel() {
										
									}
								});
						return;	
					}
					
				
					
				} catch(Exception e)
				{
					e.printStackTrace();
				}
				
			}
		});
		t.start();
	}
}
