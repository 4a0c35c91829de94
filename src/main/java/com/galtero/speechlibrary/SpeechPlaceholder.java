/*
 * Empty public class with no fields or methods.
 */
package com.galtero.speechlibrary;

public class SpeechPlaceholder {}
