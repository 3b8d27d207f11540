/*
 * A starting x and y, both changeable afterwards, together with the MainMenuScreen passed in.
 */
package com.norsaro.line.screen;

/**
 * Holds a position whose x and y are public and can be changed freely.
 */
class LogoPosition 
{
    final MainMenuScreen menu;

    public float x, y;

    public LogoPosition(MainMenuScreen screen, float x, float y)
    {
        this.menu = screen;
        this.x = x;
        this.y = y;
    }
}
