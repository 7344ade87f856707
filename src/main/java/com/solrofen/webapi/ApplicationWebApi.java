package com.solrofen.webapi;

/**
 * Adds nothing to BaseWebApi; a plain instance with the shared requestNS helper.
 */
public class ApplicationWebApi extends BaseWebApi {
}
