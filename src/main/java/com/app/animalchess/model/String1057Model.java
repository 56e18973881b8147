package com.app.animalchess.model;

/**
 * Parsed from message 1057 but no field of it is read.
 */
public class String1057Model {
}
