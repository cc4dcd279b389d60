package com.tradplus.ads;

final class PaddedTextEncoder implements Encoder {

    private static char shiftChar(char ch, int position) {
        ch += (char) (position * 149 % 255 + 1);
        if (ch <= 255) {
            return ch;
        } else {
            ch -= 256;
            return ch;
        }
    }

    public int getPadding() {
        return 5;
    }

    @Override
    public void encode(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        buffer.append('\u0000');

        while (context.hasMoreChars()) {
            buffer.append(context.readChar());
            ++context.pos;
            if (EncodingModeResolver.lookAhead(context.getMessage(), context.pos, this.getPadding()) != this.getPadding()) {
                context.setMode(0);
                break;
            }
        }

        int dataCount = buffer.length() - 1;
        int currentSize = context.getCodewordPosition() + dataCount + 1;
        context.setCodewordPosition(currentSize);
        boolean mustPad;
        if (context.getSymbolInfo().getCapacity() - currentSize > 0) {
            mustPad = true;
        } else {
            mustPad = false;
        }

        // length header: one char up to 249, otherwise two chars
        if (context.hasMoreChars() || mustPad) {
            if (dataCount <= 249) {
                buffer.setCharAt(0, (char) dataCount);
            } else {
                if (dataCount > 1555) {
                    throw new IllegalStateException("Message length not in valid ranges: " + dataCount);
                }

                buffer.setCharAt(0, (char) (dataCount / 250 + 249));
                buffer.insert(1, (char) (dataCount % 250));
            }
        }

        int length = buffer.length();

        for (int index = 0; index < length; ++index) {
            context.writeChar(shiftChar(buffer.charAt(index), context.getCodewordPosition() + 1));
        }

    }
}
