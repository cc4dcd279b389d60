package com.tradplus.ads;

public class StringCharacterIterator extends wn5 {

	/**
	 * The underlying text.
	 */
	private pk4 text;

	/**
	 * The current iteration index.
	 */
	private int index;

	/**
	 * Constructor.
	 *
	 * @param text the backing text for this iterator.
	 */
	public StringCharacterIterator(String text) {
		if(text == null) {
			throw new IllegalArgumentException();
		}
		this.text = new qk4(text);
		index = 0;
	}

	/**
	 * Returns the current index in the text.
	 */
	@Override
	public int b() {
		return index;
	}

	/**
	 * Returns a copy of this iterator, or null if cloning is not supported.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch(CloneNotSupportedException e) {
			return null;
		}
	}

	/**
	 * Returns the length of the text.
	 */
	@Override
	public int e() {
		return text.length();
	}

	/**
	 * Returns the character at the current index and advances, or -1 at the end.
	 */
	@Override
	public int h() {
		if(index < text.length()) {
			return text.charAt(index++);
		}
		return -1;
	}

	/**
	 * Steps back and returns the character there, or -1 at the start.
	 */
	@Override
	public int j() {
		if(index > 0) {
			return text.charAt(--index);
		}
		return -1;
	}

	/**
	 * Sets the current index in the iteration.
	 *
	 * @param position the new index in the text.
	 */
	@Override
	public void l(int position) throws IndexOutOfBoundsException {
		if(position < 0 || position > text.length()) {
			throw new IndexOutOfBoundsException();
		}
		index = position;
	}
}
