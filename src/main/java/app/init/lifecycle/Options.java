/*
 * Holds six read-only text-style flags that can only be made through the nested Builder. A new
 * builder starts with bold off and italic, underline, strike, small caps and clickable all on, and
 * its methods change those flags in any order. build() then copies the current flags into a new
 * Options through the builder's static accessors. Later builder calls therefore never change an
 * Options that has already been built.
 */
package app.init.lifecycle;

public final class Options {
    private final boolean bold;
    private final boolean italic;
    private final boolean underline;
    private final boolean strike;
    private final boolean smallCaps;
    private final boolean clickable;

    /**
     * Private, so Builder.build is the only way to get an instance; each flag is read once from
     * the builder here.
     */
    private Options(Builder b) {
        this.bold = Builder.boldOf(b);
        this.italic = Builder.italicOf(b);
        this.underline = Builder.underlineOf(b);
        this.strike = Builder.strikeOf(b);
        this.smallCaps = Builder.smallCapsOf(b);
        this.clickable = Builder.clickableOf(b);
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isUnderline() {
        return underline;
    }

    public boolean isSmallCaps() {
        return smallCaps;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isStrike() {
        return strike;
    }

    public boolean isItalic() {
        return italic;
    }

    /**
     * Mutable and chainable: every changing method returns this same builder through self(). One
     * builder can therefore build several Options, each a snapshot of the flags at the moment
     * build() runs.
     */
    public static final class Builder {
        /**
         * Bold starts off while the other five start on, so a builder used without any calls gives
         * italic, underlined, struck, small-caps, clickable text.
         */
        private boolean bold = false;
        private boolean italic = true;
        private boolean underline = true;
        private boolean strike = true;
        private boolean smallCaps = true;
        private boolean clickable = true;

        public Builder() {}

        public static boolean underlineOf(Builder b) {
            return b.underline;
        }

        public static boolean clickableOf(Builder b) {
            return b.clickable;
        }

        public static boolean boldOf(Builder b) {
            return b.bold;
        }

        public static boolean italicOf(Builder b) {
            return b.italic;
        }

        public static boolean smallCapsOf(Builder b) {
            return b.smallCaps;
        }

        public static boolean strikeOf(Builder b) {
            return b.strike;
        }

        /**
         * The only flag that can be set either way. The five disable methods can only clear their
         * flag, so a flag cleared on this builder stays false for every later build().
         */
        public Builder setBold(boolean value) {
            this.bold = value;
            return this.self();
        }

        public Builder disableUnderline() {
            this.underline = false;
            return this.self();
        }

        public Builder disableSmallCaps() {
            this.smallCaps = false;
            return this.self();
        }

        public Builder disableClickable() {
            this.clickable = false;
            return this.self();
        }

        public Builder disableStrike() {
            this.strike = false;
            return this.self();
        }

        public Builder disableItalic() {
            this.italic = false;
            return this.self();
        }

        public Builder self() {
            return this;
        }

        /**
         * Reads the builder's fields at call time, so calls made on the builder after this point
         * don't reach the returned Options.
         */
        public Options build() {
            return new Options(this);
        }
    }
}
