/*
 * Carries a single pass/fail flag, which stays false until setPass is called.
 */
package com.belvenor.oladanceearphone.model;

public class CertificationModel {

	boolean pass;


	public boolean isPass() {
		return pass;
	}

	public void setPass(boolean pass) {
		this.pass = pass;
	}
}
