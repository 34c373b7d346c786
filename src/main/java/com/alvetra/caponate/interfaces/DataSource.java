/*
 * Declares a method-free interface, so implementing it requires no members.
 */
package com.alvetra.caponate.interfaces;

public interface DataSource {
}
