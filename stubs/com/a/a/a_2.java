// Stand-in for the crash-report kit: does nothing.
package com.a.a;

public class a_2 {
}
