package com.sollaria.module_base.module;

/**
 * The base module's name for the app's uploaded-file record.
 */
public class UrlModel extends com.belvenor.oladanceearphone.model.UrlModel {
}
