// Stands in for GalleryFinal's FunctionConfig: switches for edit, crop, rotate, camera, square crop, the source's replacement and preview, which this stand-in's picker does not have.
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    public static class Builder {
        public Builder setEnableEdit(boolean on) {
            return this;
        }

        public Builder setEnableCrop(boolean on) {
            return this;
        }

        public Builder setEnableRotate(boolean on) {
            return this;
        }

        public Builder setEnableCamera(boolean on) {
            return this;
        }

        public Builder setCropSquare(boolean on) {
            return this;
        }

        public Builder setRotateReplaceSource(boolean on) {
            return this;
        }

        public Builder setCropReplaceSource(boolean on) {
            return this;
        }

        public Builder setEnablePreview(boolean on) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig();
        }
    }
}
