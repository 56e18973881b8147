/*
 * Empty model type that declares no fields or methods.
 */
package com.app.animalchess.model;

public class PosterListModel {
}
