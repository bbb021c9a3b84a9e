/*
 * String keys that name the text input boxes for the register and log-in pages, the chat box and
 * the name-change box.
 */
package com.prilatec.game.name;

public class NameEdit {
	// register page
	public static final String NAME_REGISTER = "nameRegister";

	public static final String EMAIL_REGISTER = "emailRegister";

	public static final String PASS_REGISTER = "passRegister";

	public static final String REPASS_REGISTER = "rePassRegister";

	// log in page
	public static final String NAME_LOG_IN = "nameLogIn";

	public static final String PASS_LOG_IN = "passLogIn";

	// chat edit box
	public static final String CHAT = "chat";

	public static final String CHANGE_NAME = "changeName";
}
