/*
 * Plain data holder for an int status and a string, both kept in public mutable fields.
 */
package io.heart.kit.uikits.rv;

public class FoodModel {
    public int status;
    public String empty;
}
