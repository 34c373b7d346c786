/*
 * Declares an empty class that has no fields, methods or state.
 */
package com.alvetra.caponate.action;

public class Action {
}
