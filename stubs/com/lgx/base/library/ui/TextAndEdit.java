/* Stand-in for the com.lgx.base.library form field: a label, its hint and message, and the value typed. */
package com.lgx.base.library.ui;

public class TextAndEdit {

	private String textName;
	private String editHint;
	private String emptyMessage;
	private boolean required;
	private String editName;

	public TextAndEdit(String textName, String editHint, String emptyMessage, boolean required, String editName) {
		this.textName = textName;
		this.editHint = editHint;
		this.emptyMessage = emptyMessage;
		this.required = required;
		this.editName = editName;
	}

	public String getTextName() {
		return textName;
	}

	public String getEditHint() {
		return editHint;
	}

	public String getEmptyMessage() {
		return emptyMessage;
	}

	public boolean isRequired() {
		return required;
	}

	public String getEditName() {
		return editName;
	}

	public void setEditName(String editName) {
		this.editName = editName;
	}
}
