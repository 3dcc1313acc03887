// Stand-in for the library's hidden-asset stream: it decodes nothing and hands on the bytes of the stream it is given (the frames here are plain PNGs).
package com.zj.lib.zoe;

import java.io.IOException;
import java.io.InputStream;

public class AssetInputStream extends InputStream {
    private final InputStream source;

    public AssetInputStream(InputStream source) {
        this.source = source;
    }

    @Override
    public int read() throws IOException {
        return source.read();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return source.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
