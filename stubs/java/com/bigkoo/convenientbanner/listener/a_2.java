/*
 * Stand-in for the banner library's item click listener, under the shrunk name the fragments use
 * (no registry serves that build of the library).
 */
package com.bigkoo.convenientbanner.listener;

public interface a_2 {
    void a(int position);
}
