/*
 * Declares an empty class with no fields, methods or handlers.
 */
package com.example.noarmor.event;

public class WorldEvents {
}
