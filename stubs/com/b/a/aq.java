// Stand-in for the image loader's source of an image.
package com.b.a;

public enum aq {
	NETWORK
}
