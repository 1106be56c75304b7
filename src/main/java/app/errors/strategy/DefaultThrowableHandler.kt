/*
 * Combines suppression of secondary failures with a new default error strategy from each
 * createStrategy call.
 */
package app.errors.strategy

import app.errors.SuppressingThrowableHandler
import strategies.ErrorStrategy
import defaultstrategies.DefaultErrorStrategy

open class DefaultThrowableHandler : SuppressingThrowableHandler() {

    override fun createStrategy(): ErrorStrategy =
        DefaultErrorStrategy()

}
