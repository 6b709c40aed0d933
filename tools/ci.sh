#!/usr/bin/env bash
# The one command for a clean checkout: installs Debian's aapt when missing, then builds and runs
# the tests (Maven in batch mode, so Surefire prints its summary). Extra arguments go to Maven.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null; then
  sudo=; [ "$(id -u)" = 0 ] || sudo=sudo
  $sudo apt-get update -qq
  $sudo apt-get install -y -qq aapt
fi
exec mvn -B test "$@"
