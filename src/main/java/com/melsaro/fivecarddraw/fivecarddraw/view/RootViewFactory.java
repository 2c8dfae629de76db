/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.melsaro.fivecarddraw.fivecarddraw.view;

public class RootViewFactory
{
}
