/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.evmeren.xzt.module;

public class UserIsMeetingModule {

}
