/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.belvenor.oladanceearphone.model;

public class Config {
}
