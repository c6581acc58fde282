/*
 * Declares no members of its own beyond what BaseResult provides.
 */
package app.delayed.launch;

import app.agent.BaseResult;

public class UserInfoBase extends BaseResult {
}
