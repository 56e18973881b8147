/*
 * Declares an empty class with no fields or methods.
 */
package com.app.animalchess.adapter;

public class BaseAdapter {
}
