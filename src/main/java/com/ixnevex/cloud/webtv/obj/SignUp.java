package com.ixnevex.cloud.webtv.obj;

/** A campaign's sign-up form (signUpPropsJson: its field list as a JSON array) or one of its fields (name). */
public class SignUp {
	private String name;
	private String signUpPropsJson;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSignUpPropsJson() {
		return signUpPropsJson;
	}

	public void setSignUpPropsJson(String signUpPropsJson) {
		this.signUpPropsJson = signUpPropsJson;
	}
}
