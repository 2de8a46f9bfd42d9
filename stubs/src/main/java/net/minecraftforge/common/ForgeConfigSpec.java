// Stand-in for Forge's ForgeConfigSpec: int values with their defaults.
package net.minecraftforge.common;

public class ForgeConfigSpec {
    public static class Builder {
        public Builder comment(String... lines) { return this; }
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return new IntValue(defaultValue); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }

    public static class IntValue {
        private Integer value;

        IntValue(Integer value) { this.value = value; }
        /**
         * Gives the default at once, while Forge's get throws before loading.
         */
        public Integer get() { return value; }
        public void set(Integer value) { this.value = value; }
    }
}
