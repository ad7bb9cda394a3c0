/*
 * Declares an empty final class that has no fields, constructors or methods.
 */
package com.dorsalin.sdk.manager;

public final class ATaZhpmhermKzw {
}
