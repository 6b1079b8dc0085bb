package org.raltenor.plus.util;

/**
 * Class to convert between progress values and their real mapped values.
 */
public interface ScaleMapper {
    /**
     * Converts the current progress into a real value.
     * @param progress the progress
     * @return value
     */
    double toValue(final int progress);

    /**
     * Converts a value into a corresponding progress, inverse operation of {@link #toValue(int)}
     * @param value the real value
     * @return progress
     */
    int toProgress(final double value);

    /**
     * Square-root scale around a center, giving finer steps near the center, e.g. min 0.25, max 4,
     * center 1, 100 steps: progress 75 maps to 1.75.
     */
    final class SqrtScale implements ScaleMapper {
        private final double negativeRange;
        private final double positiveRange;
        private final double center;
        private final int halfSteps;

        public SqrtScale(final double minimum, final double maximum, final double center,
                         final int steps) {
            if (center < minimum || center > maximum)
                throw new IllegalArgumentException("Center must be in between minimum and maximum");

            // Never positive, because center is at least minimum.
            this.negativeRange = minimum - center;
            this.positiveRange = maximum - center;
            this.center = center;
            // Integer halving, so odd step counts lose one, e.g. 5 steps gives 2 and progress 0 to
            // 4.
            halfSteps = steps / 2;
        }

        @Override
        public int toProgress(double value) {
            // find ratio to the center
            value -= center;

            final double ratio;
            if (value >= 0) {
                // positive square root
                ratio = Math.sqrt(value / positiveRange);
            } else {
                // negative square root
                ratio = -Math.sqrt(Math.abs(value / negativeRange));
            }

            // scale to half the steps and add center
            return (int) (Math.round(ratio * halfSteps) + halfSteps);
        }

        @Override
        public double toValue(int progress) {
            // subtract center
            progress -= halfSteps;

            // Squaring drops the sign, so the range chosen below restores the direction.
            final double ratio = Math.pow(((double) progress) / halfSteps, 2);

            return ratio * (progress >= 0 ? positiveRange : negativeRange) + center;
        }
    }
}
