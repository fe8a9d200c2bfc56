/*
 * Declares a callback with two hooks, one for work and one for completion.
 */
package com.dorvitra.milk.shake.maker.game.interfaces;

public interface IAsyncCallback
{
    public void workToDo();

    public void onComplete();
}
