package com.belvenor.oladanceearphone.model;

/**
 * One page of the hearing test introduction; the page content is all in its layout.
 */
public class HearMainInfo {
}
