package org.raltenor.plus.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScaleMapperTest {

    @Test
    public void sqrtScaleMapsBothWays() {
        // Progress 1 to 100 maps to values 0.25 to 4, with 1 at progress 50. toValue(75) is 1.75
        // and toValue(25) is 0.8125.
        ScaleMapper scale = new ScaleMapper.SqrtScale(0.25, 4, 1, 100);
        assertEquals(1.75, scale.toValue(75), 1e-9);
        assertEquals(75, scale.toProgress(1.75));
        assertEquals(0.8125, scale.toValue(25), 1e-9);
        assertEquals(25, scale.toProgress(0.8125));
        assertEquals(50, scale.toProgress(1));
        try {
            new ScaleMapper.SqrtScale(1, 4, 0.5, 100);
            throw new AssertionError("centre below the range accepted");
        } catch (IllegalArgumentException expected) {
        }
    }
}
