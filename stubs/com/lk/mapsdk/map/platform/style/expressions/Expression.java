/*
 * Stand-in for the map renderer: a style expression, an operator with its arguments.
 */
package com.lk.mapsdk.map.platform.style.expressions;

import java.util.Arrays;

public class Expression {
    private final String operator;
    private final Object[] arguments;

    public Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    /**
     * Reads the feature property of that name.
     */
    public static Expression get(String key) {
        return new Expression("get", key);
    }

    @Override
    public String toString() {
        return "[\"" + operator + "\", " + Arrays.toString(arguments) + "]";
    }
}
