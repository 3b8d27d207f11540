/*
 * The two tutorial steps: each show of TutorialScreen resets to the first, and Next sets the
 * second.
 */
package com.norsaro.line.screen;

enum TutorialPart {
	kTutorialPartI,
	kTutorialPartII,
}
