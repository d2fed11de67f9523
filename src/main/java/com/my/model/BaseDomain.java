/*
 * Gives the server models Serializable, so CacheSave can write them.
 */
package com.my.model;

import java.io.Serializable;

/**
 * Base of the models that the server's lists are parsed into, so that they can be kept in files.
 */
public class BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;
}
