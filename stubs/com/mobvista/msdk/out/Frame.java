// Stand-in for the Mobvista SDK's Frame: a group of campaigns.
package com.mobvista.msdk.out;

public class Frame {
}
