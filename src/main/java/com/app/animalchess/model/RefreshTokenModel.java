package com.app.animalchess.model;

/**
 * No field of it is read.
 */
public class RefreshTokenModel {
}
