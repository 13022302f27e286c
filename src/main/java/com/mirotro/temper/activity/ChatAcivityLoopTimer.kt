/*
 * A named Timer subclass that adds nothing to java.util.Timer.
 */
package com.mirotro.temper.activity

import java.util.Timer

class ChatAcivityLoopTimer : Timer()
