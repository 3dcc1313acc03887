// Stand-in for the library's hidden-asset stream: it does not decode, so it reads as empty.
package com.zj.lib.zoe;

import java.io.IOException;
import java.io.InputStream;

public class AssetInputStream extends InputStream {
    private final InputStream source;

    public AssetInputStream(InputStream source) {
        this.source = source;
    }

    @Override
    public int read() {
        return -1;
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
